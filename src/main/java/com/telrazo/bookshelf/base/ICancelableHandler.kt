/*
 * Marker type for cancel-behaviour handlers: a lifecycle observer with no extra members.
 */
package com.telrazo.bookshelf.base

import androidx.lifecycle.DefaultLifecycleObserver

interface ICancelableHandler : DefaultLifecycleObserver {
}
