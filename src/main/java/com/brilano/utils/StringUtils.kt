package com.brilano.utils

object StringUtils {
    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    fun getNotNullParam(value: String?): String = value ?: ""

    fun getStringBuilder(): StringBuilder = StringBuilder()

    /** The part before the decimal point: "12.50" gives "12". */
    fun getEliminateDot(value: String?): String = getNotNullParam(value).substringBefore('.')

    /** The decimal point and what follows it: "12.50" gives ".50", "12" gives "". */
    fun getEliminateDotAfter(value: String?): String {
        val text = getNotNullParam(value)
        return if (text.contains('.')) "." + text.substringAfter('.') else ""
    }
}
