/*
 * Builds view models for a ViewModelProvider from one shared repository; create ignores the
 * requested class and always returns a FeedbackViewModel.
 */
package com.uu.main.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.uu.main.setting.FeedbackViewModel

class CommonModelFactory(val repository: CommonRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return FeedbackViewModel(repository) as T
    }
}
