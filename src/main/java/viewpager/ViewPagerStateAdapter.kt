package viewpager

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass
import androidx.lifecycle.viewmodel.CreationExtras

class ViewPagerStateAdapter(factory: (() -> ParametersHolder)?, val extras: CreationExtras) : ParametersHolder(factory?.invoke()?.values?.toMutableList() ?: arrayListOf()) {
    override fun <T> getOrNull(key: KClass<*>): T? {
        val fallback = { super.getOrNull<T>(key) }
        // Requests for the SavedStateHandle key are answered from extras; every other key goes to the parent
        // lookup.
        if (key == SavedStateHandle::class) {
            return extras.createSavedStateHandle() as T?
        }
        return fallback()
    }

}
