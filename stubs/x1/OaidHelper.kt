// Stand-in for the device's advertising id (OAID) SDK: this host has no such id, so every request is
// answered with none.
package x1

import android.content.Context

object OaidHelper {
    fun getOaid(context: Context, callback: (String?) -> Unit) {
        callback(null)
    }
}
