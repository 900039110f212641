package l0

import android.view.View

/**
 * Function reference to the m_2 constructor that takes a View; i is its shared instance.
 */
class p(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.j(arity, owner, name, signature, flags), kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val view = o as View
        return m_2(view)
    }

    companion object {
        @JvmField
        val i = p(1, m_2::class.java, "<init>", "<init>(Landroid/view/View;)V", 0)
    }
}
