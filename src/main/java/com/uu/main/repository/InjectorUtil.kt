/*
 * Each read of homeModelFactory builds a new factory around the one shared repository and network
 * service.
 */
package com.uu.main.repository

object InjectorUtil {

    private val mainPageRepository: CommonRepository
        get() {
            return CommonRepository.getInstance(NetworkService.INSTANCE)
        }

    val homeModelFactory: CommonModelFactory
        get() = CommonModelFactory(mainPageRepository)
}
