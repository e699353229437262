/*
 * Robolectric tests launch MainActivity and read its Compose screen through the semantics tree
 * rather than through views. A launch runs the activity through setup, then the decor view is
 * searched for the Compose root, whose merged semantics nodes supply the clickable action and the
 * displayed texts. The tests cover the launcher screen's texts, quotes picked by repeated clicks,
 * and the result set when an EXTRA_STREAM extra is present.
 */
package com.example.senoparty

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.example.senoparty.quotes.quotes
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun launch(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * Depth-first over children, returning the first Compose root found, or null when no view in
     * the subtree is one.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    /**
     * The true flag asks for the merged tree; the non-null assertion fails the test if the
     * activity shows no Compose content.
     */
    private fun nodes(activity: Activity) = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)

    private fun texts(activity: Activity) = nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    @Test
    fun launcherStartShowsTheScreen() {
        val activity = launch(RuntimeEnvironment.getApplication().packageManager.getLaunchIntentForPackage("com.example.senoparty")!!)
        assertFalse(activity.isFinishing)
        assertEquals(
            listOf("Senoparty is an 'AI' quote Generator", "Press the button, and I will generate your quotes",
                "Word Pharmercist", "quote of the day", "\"it is what it is\""),
            texts(activity))
    }

    @Test
    fun buttonShowsRandomQuotesFromTheList() {
        val activity = launch()
        val shown = (1..20).map {
            // Exactly one clickable node must exist; its action is invoked directly instead of
            // dispatching a touch.
            nodes(activity).single { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
            // Draining the main looper lets recomposition finish before the texts are read again.
            shadowOf(Looper.getMainLooper()).idle()
            texts(activity).single { it.startsWith("\"") }.removeSurrounding("\"")
        }
        // With six quotes, all 20 picks matching has chance 6/6^20, so more than one distinct
        // value is expected.
        assertTrue(shown.toString(), quotes.containsAll(shown) && shown.toSet().size > 1)
    }

    @Test
    fun streamAnswerFinishesWithTheResult() {
        val uri = "content://com.example/quote.txt"
        // The same URI is passed once as a String and once as a Uri, and both must finish with
        // RESULT_OK.
        for (ok in listOf(launch(Intent().putExtra(Intent.EXTRA_STREAM, uri)), launch(Intent().putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))))) {
            assertTrue(ok.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(ok).resultCode)
        }

        val malformed = Intent().putExtra(Intent.EXTRA_STREAM, "not a uri")
        val cancelled = launch(malformed)
        assertTrue(cancelled.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
        // Checks that the very intent given at launch comes back as the result.
        assertSame(malformed, shadowOf(cancelled).resultIntent)
    }
}
