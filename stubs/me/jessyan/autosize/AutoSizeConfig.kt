// Stand-in for AutoSize's AutoSizeConfig (not served on Maven Central): it keeps the design size and
// flags that the app sets; it scales no layout.
package me.jessyan.autosize

class AutoSizeConfig private constructor() {
    var designWidthInDp = 0
        private set
    var designHeightInDp = 0
        private set
    var isExcludeFontScale = false
        private set
    var isUseDeviceSize = false
        private set
    var isLog = true
        private set

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance(): AutoSizeConfig = instance
    }

    fun setDesignWidthInDp(width: Int) = apply { designWidthInDp = width }

    fun setDesignHeightInDp(height: Int) = apply { designHeightInDp = height }

    fun setExcludeFontScale(exclude: Boolean) = apply { isExcludeFontScale = exclude }

    fun setUseDeviceSize(use: Boolean) = apply { isUseDeviceSize = use }

    fun setLog(log: Boolean) = apply { isLog = log }
}
