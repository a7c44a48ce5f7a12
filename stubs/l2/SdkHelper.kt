// Stand-in for an SDK that the code starts by this helper's name only: it records whether it is
// started.
package l2

import android.app.Application

object SdkHelper {
    var isInit = false
        private set

    fun init(application: Application) {
        isInit = true
    }

    fun destroy() {
        isInit = false
    }
}
