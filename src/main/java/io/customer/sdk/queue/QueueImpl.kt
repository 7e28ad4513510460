package io.customer.sdk.queue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QueueImpl {

    // Starts a queue run in a new coroutine without blocking the caller.
    fun runAsync() {
        // Each call creates a new scope, so nothing here cancels the run.
        CoroutineScope(Dispatchers.IO).launch {
            run()
        }
    }

    suspend fun run() {
    }

}
