/*
 * Exercises ResultListener, which takes a target and a kind number and, by that pair, serves as a
 * task listener, reply handler, result callback or frame mapper. Channel records every answer, and
 * answer() completes one task with one listener and expects exactly one answer.
 */
package pages.dev.zap.zap

import app.callbacks.BackCallback
import app.callbacks.KeyEventHandler
import app.callbacks.ResultListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import credentials.CredentialCallback
import errors.ErrorDetails
import functions.Action
import media.FrameTiming
import messages.OperationPayload
import messages.ResultChannel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import references.ReplyWrapper
import results.DetailedServiceInfo
import results.SettingsResponse
import results.StatusResult
import results.TaskResult
import results.ValueResult
import scheduling.TaskScheduler
import java.util.concurrent.ScheduledThreadPoolExecutor

@RunWith(RobolectricTestRunner::class)
class ResultListenerTest {
    // Records what it is answered: values, "complete" and "error CODE: MESSAGE".
    private class Channel : ResultChannel {
        val answers = ArrayList<Any?>()

        override fun success(value: Any?) {
            answers.add(value)
        }

        override fun error(error: ErrorDetails) {
            answers.add("error ${error.code}: ${error.message}")
        }

        override fun complete() {
            answers.add("complete")
        }
    }

    private fun answer(kind: Int, task: Task<Any?>) = Channel().also { ResultListener(it, kind).onComplete(task) }.answers.single()

    private fun succeeded(value: Any?) = TaskCompletionSource<Any?>().apply { setResult(value) }.task

    @Test
    fun taskResultsAnswerTheChannel() {
        val user = StatusResult("user-1")
        // Kinds 16 and 0 both send a StatusResult as ResponseWrapper's id map.
        assertEquals(mapOf("id" to "user-1"), answer(16, succeeded(user)))
        assertEquals(mapOf("id" to "user-1"), answer(0, succeeded(user)))
        // Kind 18 answers complete instead of a value, 19 passes the value through, and 27 unwraps
        // the ValueResult.
        assertEquals("complete", answer(18, succeeded(null)))
        assertEquals("code", answer(19, succeeded("code")))
        assertEquals(7, answer(27, succeeded(ValueResult(7))))
        val failed = TaskCompletionSource<Any?>().apply { setException(IllegalStateException("offline")) }.task
        // Every task kind reports a failure as an ErrorDetails built from the exception's class
        // name and message.
        for (kind in listOf(16, 18, 19, 21, 27, 0)) {
            assertEquals("error IllegalStateException: offline", answer(kind, failed))
        }
    }

    @Test
    fun actionCodeResultsSendTheirOperation() {
        // Sends a TaskResult through kind 21 and reads back the operation and both data strings.
        fun payload(operation: Int, info: DetailedServiceInfo?): List<Any?> {
            val sent = answer(21, succeeded(TaskResult(operation, info))) as OperationPayload
            return listOf(sent.operation, sent.data!!.value, sent.data!!.extra)
        }
        val info = DetailedServiceInfo("a@zap.dev", "b@zap.dev")
        // Operation 4 is sent as 5 with no data, 2 as 4 with both strings, and 1 as 3 with only
        // the first string.
        assertEquals(listOf(5, null, null), payload(4, info))
        assertEquals(listOf(4, "a@zap.dev", "b@zap.dev"), payload(2, info))
        assertEquals(listOf(3, "a@zap.dev", null), payload(1, info))
        val channel = Channel()
        // Operation 3 has no mapping: the listener throws IllegalStateException and the channel
        // gets no answer.
        assertThrows(IllegalStateException::class.java) { ResultListener(channel, 21).onComplete(succeeded(TaskResult(3, null))) }
        assertEquals(listOf<Any?>(), channel.answers)
    }

    @Test
    fun callbacksHandTheirOwnerWhatTheyReceive() {
        val credentials = ArrayList<Any?>()
        // Kinds 3 to 6 all hand the success value to the CredentialCallback unchanged.
        for (kind in 3..6) ResultListener(CredentialCallback { credentials.add(it) }, kind).onSuccess(kind)
        assertEquals(listOf<Any?>(3, 4, 5, 6), credentials)

        var backed = false
        // A BackCallback of kind 1 runs its Action when back is invoked.
        BackCallback(Action { backed = true }, 1).onBackInvoked()
        assertTrue(backed)

        val handled = ArrayList<Boolean>()
        // A JSON true reply reports handled as true; a null reply or a non-boolean value reports
        // false.
        val keys = ResultListener(ResultListener(KeyEventHandler { handled.add(it) }, 0), 0)
        keys.handleReply(JSONObject("{\"handled\":true}"))
        keys.handleReply(null)
        keys.handleReply(JSONObject("{\"handled\":\"maybe\"}"))
        assertEquals(listOf(true, false, false), handled)
    }

    @Test
    fun settingsHolderStoresClearsOrRejects() {
        val wrapper = ReplyWrapper()
        val response = SettingsResponse()
        // Kind 0 stores the holder's response in the wrapper; kind 12 with a null response clears
        // it.
        ResultListener(wrapper, 0).onResultReady { response }
        assertSame(response, wrapper.reference.get())
        ResultListener(wrapper, 12).onResultReady { null }
        assertNull(wrapper.reference.get())
        // With an executor and a TaskScheduler as its pair, onResultReady throws
        // ClassCastException.
        val scheduled = ResultListener(ScheduledThreadPoolExecutor(1), object : TaskScheduler {})
        assertThrows(ClassCastException::class.java) { scheduled.onResultReady { response } }
    }

    @Test
    fun frameIndexIsClampedToTheClip() {
        // At 30 frames per second over 50 frames, times past the clip clamp to index 49 and
        // negative times clamp to 0.
        val clip = ResultListener(FrameTiming(30, 50), 0)
        assertEquals(49L, clip.timeToFrameIndex(2_000_000))
        assertEquals(0L, clip.timeToFrameIndex(-1))
    }
}
