/*
 * Wraps a nullable-string callback; invoking the wrapper runs the held action directly.
 */
package com.uu.main.viewmodel

private class BandViewModelReport3(val action: (String?) -> Unit) : (String?) -> Unit by action
