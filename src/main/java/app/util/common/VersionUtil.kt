package app.util.common

class VersionUtil {

    companion object {
        /**
         * Parts are compared as numbers, left to right: "1.2.10" vs "1.3.0" gives true at 3 > 2.
         */
        fun needsUpdate(currentVersion: String?, latestVersion: String?): Boolean {
            // < 앞의 주소와 뒤의 숫자주소 비교, true - 업데이트 필요, false - 업데이트 불필요 >

            if (currentVersion != null && latestVersion != null) {
                val currentParts = currentVersion.split("\\.".toRegex()).toTypedArray()
                val latestParts = latestVersion.split("\\.".toRegex()).toTypedArray()

                // Runs over the longer one's parts, a missing part counting as 0; equal versions
                // reach the end and return false.
                for (i in 0 until maxOf(currentParts.size, latestParts.size)) {
                    // A part that is not an integer throws NumberFormatException.
                    val current = Integer.valueOf(currentParts.getOrElse(i) { "0" })
                    val latest = Integer.valueOf(latestParts.getOrElse(i) { "0" })
                    //비교하는 숫자가 크면 업데이트 필요
                    if (latest > current) {  //업데이트해야함!
                        return true
                    }
                    if (latest < current) {  //업데이트 불필요
                        return false
                    }

                }
                return false  //업데이트 불필요
            }
            return false

        }
    }

}
