/*
 * Adapts a nullable-string callback into a no-argument one that passes null.
 */
package com.uu.main.detail

internal fun voteNullCallback(callback: (String?) -> Unit): () -> Unit = { callback(null) }
