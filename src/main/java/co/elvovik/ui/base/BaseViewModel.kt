/*
 * Gives screens shared UI plumbing: a progress flag held as Compose state, toast messages on a hot
 * SharedFlow, and Event-wrapped LiveData for auth loss and navigation. Subclasses write through
 * the protected members, and BaseFragment reads the public ones.
 */
package co.elvovik.ui.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import toast.ToastMessage

abstract class BaseViewModel : ViewModel() {
    /**
     * Compose state, so setting it redraws BaseFragment.Screen without an observer.
     */
    val showProgressBar: MutableState<Boolean> = mutableStateOf(false)

    /**
     * With no replay, a toast reaches only the collectors active when it is emitted.
     */
    private val _toastMessage = MutableSharedFlow<ToastMessage>()
    val toastMessage: SharedFlow<ToastMessage> = _toastMessage.asSharedFlow()

    /**
     * Protected so that only subclasses can post; views see the read-only LiveData below.
     */
    protected val _notAuthenticated = MutableLiveData<Event<Unit>>()
    protected val _navigatePage = MutableLiveData<Event<UiEvent>>()

    val navigatePage: LiveData<Event<UiEvent>> = _navigatePage
    val notAuthenticated: LiveData<Event<Unit>> = _notAuthenticated

    protected fun showToast(textWrapper: ToastMessage) {
        // Launching keeps showToast non-suspending for callers; the coroutine is cancelled
        // together with the view model.
        viewModelScope.launch {
            _toastMessage.emit(textWrapper)
        }
    }
}
