package app.util.common

class VersionUtil {

    companion object {
        /**
         * Parts are compared as numbers, left to right: "1.2.10" vs "1.3.0" gives true at 3 > 2.
         */
        fun needsUpdate(str1: String?, str2: String?): Boolean {
            // < 앞의 주소와 뒤의 숫자주소 비교, true - 업데이트 필요, false - 업데이트 불필요 >

            if (str1 != null && str2 != null) {
                val original01 = str1.split("\\.".toRegex()).toTypedArray()
                val original02 = str2.split("\\.".toRegex()).toTypedArray()

                // Runs over the longer one's parts, a missing part counting as 0; equal versions
                // reach the end and return false.
                for (i in 0 until maxOf(original01.size, original02.size)) {
                    // A part that is not an integer throws NumberFormatException.
                    val current = Integer.valueOf(original01.getOrElse(i) { "0" })
                    val latest = Integer.valueOf(original02.getOrElse(i) { "0" })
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
