package app.util.common

object NumberUtil {
    /**
     * Returns true if the string is an integer and false otherwise.
     */
    private fun isInteger(string: String): Boolean {
        // Only values in Int range count; larger integers fall through to isDecimal.
        return try {
            Integer.parseInt(string)
            true
        } catch (nfe: NumberFormatException) {
            false
        }

    }

    /**
     * Returns true if the string is a float and contains point (.) and false
     * otherwise.
     */
    private fun isDecimal(str: String): Boolean {
        // Double.parseDouble also accepts forms like "1e5", so the point check follows.
        var isFloat = false
        // check if the string is a float
        try {
            java.lang.Double.parseDouble(str)
            isFloat = true
        } catch (nfe: NumberFormatException) {
        }

        if (isFloat) {
            // check if the string contains point (.)
            if (str.contains(".")) return true
        }

        return false
    }

    /**
     * "3000000000" fails the Int parse and has no point, so it is not a number.
     */
    fun isNumber(str: String): Boolean {
        // check if the string is an integer or float
        return isInteger(str) || isDecimal(str)
    }
}
