package app.permission.common

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

import io.reactivex.Observable

import java.util.concurrent.atomic.AtomicInteger

/**
 * Runtime permission request as an Observable, in the manner of RxPermissions.requestEach.
 */
class PermissionRequester(private val activity: FragmentActivity) {

    class Permission(val name: String, val granted: Boolean)

    /**
     * Asks for all the permissions at once and then emits one result per permission, in the order
     * given; ones already granted come back granted.
     */
    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.create { emitter ->
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            "permission_requester#" + SEQ.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            for (name in permissions) {
                emitter.onNext(Permission(name, result[name] == true))
            }
            emitter.onComplete()
        }
        launcher.launch(arrayOf(*permissions))
    }

    companion object {
        private val SEQ = AtomicInteger()
    }
}
