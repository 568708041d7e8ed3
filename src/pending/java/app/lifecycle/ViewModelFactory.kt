/*
 * A singleton factory that passes each requested ViewModel class, as a Java class, to
 * ViewModelCreator; the creation extras are ignored.
 */
package app.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
            ViewModelCreator.createViewModel(modelClass.java)
}
