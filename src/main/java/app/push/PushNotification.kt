package app.push

import android.content.Context
import co.elvovik.SpoonApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import rx.DefaultRxSchedulers

class PushNotification {
    private class StringListTypeToken : TypeToken<List<String>>()

    /**
     * Each supplier builds a new instance on every invoke, except ContextSupplier, which returns
     * the shared application context.
     */
    private object GsonSupplier : Function0<Gson> {
        override fun invoke(): Gson = Gson()
    }

    private object ContextSupplier : Function0<Context> {
        override fun invoke(): Context =  SpoonApplication.appContext
    }

    private object DefaultSupplier : Function0<DefaultRxSchedulers> {
        override fun invoke(): DefaultRxSchedulers = DefaultRxSchedulers()
    }
}
