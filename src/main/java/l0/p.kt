package l0

import android.view.View
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl

/**
 * Function reference to the InputMethodManagerImpl constructor that takes a View; i is its shared instance.
 */
class p(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, owner, name, signature, flags), kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val view = o as View
        return InputMethodManagerImpl(view)
    }

    companion object {
        @JvmField
        val i = p(1, InputMethodManagerImpl::class.java, "<init>", "<init>(Landroid/view/View;)V", 0)
    }
}
