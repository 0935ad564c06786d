/*
 * Wraps a no-argument callback; invoking the wrapper runs the held action directly.
 */
package com.uu.main.viewmodel

private class BandViewModelReport4(val action: () -> Unit) : () -> Unit by action
