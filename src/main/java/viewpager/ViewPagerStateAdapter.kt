package viewpager

import androidx.lifecycle.c1_2
import androidx.lifecycle.z0_2
import dn.a_2
import kotlin.reflect.KClass
import androidx.lifecycle.viewmodel.CreationExtras

class ViewPagerStateAdapter(factory: (() -> a_2)?, val extras: CreationExtras) : a_2(factory?.invoke()?.a?.toMutableList() ?: arrayListOf()) {
    override fun <T> a(key: KClass<*>): T? {
        val fallback = { super.a<T>(key) }
        // Requests for the z0_2 key are answered from extras; every other key goes to the parent
        // lookup.
        if (key == z0_2::class) {
            return c1_2.d(extras) as T?
        }
        return fallback()
    }

}
