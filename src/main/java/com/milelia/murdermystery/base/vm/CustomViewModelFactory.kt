/*
 * Builds ViewModels for a shared factory that is created on the first getInstance call and reused
 * after. Subclasses of AndroidViewModel are made through their public no-argument constructor by
 * reflection, and any reflection failure is rethrown as a RuntimeException that names the class.
 * Every other ViewModel type is handed to the NewInstanceFactory parent.
 */
package com.milelia.murdermystery.base.vm

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.InvocationTargetException

/**
 * @Description: 自定义viewModel工厂类
 */
class CustomViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    companion object {
        private var instance: CustomViewModelFactory? = null
        fun getInstance(): CustomViewModelFactory {
            if (instance == null) {
                instance = CustomViewModelFactory()
            }
            return instance!!
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val model: T
        // An AndroidViewModel subclass that has only an Application constructor gets no
        // Application here: getConstructor throws NoSuchMethodException, which becomes the
        // RuntimeException below.
        if (AndroidViewModel::class.java.isAssignableFrom(modelClass)) {
            try {
                model = modelClass.getConstructor().newInstance()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: java.lang.InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        } else {
            model = super.create(modelClass)
        }
        return model
    }

}
