/*
 * Runs a one-screen Compose app that shows a quote and replaces it with one from
 * randomQuotesPicker each time the button is pressed. Before the UI is set, the activity checks
 * its launch intent for EXTRA_STREAM. A value that parses as a URI returns RESULT_OK and finishes,
 * and one that fails to parse returns RESULT_CANCELED and finishes. A launch with no such extra
 * returns RESULT_CANCELED and stays open on the quote screen.
 */
package com.example.senoparty

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.senoparty.quotes.randomQuotesPicker
import java.net.URI
import java.net.URISyntaxException

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        //handles the intent
        handleIntent()

        // This still runs after handleIntent calls finish, because finish only asks for the
        // activity to be closed.
        setContent {
            MainApp()
        }
    }

    /**
     * The parsed URI is not kept, so only whether construction succeeds, or which exception it
     * throws, decides the result code.
     */
    private fun handleIntent(){
    //handles the info from the intent
        try{
            // URI(null) throws NullPointerException, so a launch without a string or Uri EXTRA_STREAM
            // lands in the last catch.
            URI(intent.getStringExtra(Intent.EXTRA_STREAM) ?: intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.toString())
            Log.e("message","Well What")
            setResult(RESULT_OK)
            finish()
        }
        catch(e : URISyntaxException){
            // The launching intent goes back as result data, so the caller gets its own extras
            // along with the cancellation.
            setResult(RESULT_CANCELED, intent)
            finish()
        }
        catch (e : NullPointerException) {
            // There is no finish here, so a plain launch without a stream goes on to setContent
            // and shows the quote screen.
            setResult(RESULT_CANCELED)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun MainApp() {
    // remember keeps the quote across recompositions. Assigning it from the button recomposes the
    // italic BodyText below.
    var quote by remember { mutableStateOf("it is what it is") }
    val context = LocalContext.current

    Column(verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically), modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Header("Senoparty is an 'AI' quote Generator")
        Header("Press the button, and I will generate your quotes", 2)

        Button(onClick = {
            quote = randomQuotesPicker()
        }) {
            Text("Word Pharmercist")
        }
        BodyText("quote of the day")
        BodyText("\"$quote\"", italic = true)
    }

}

@Composable
fun BodyText(content: String, italic: Boolean = false) {
    Text(
        text = content,
        fontFamily = FontFamily.SansSerif,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontStyle = if (italic) FontStyle.Italic else FontStyle.Normal,
        textAlign = TextAlign.Center
    )


}

@Composable
fun Header(content: String, type: Int = 1) {

    Text(
        text = content,
        fontFamily = FontFamily.SansSerif,
        fontSize = if (type == 1) 25.sp else 20.sp,
        fontWeight = if (type == 1) FontWeight.Bold else FontWeight.SemiBold,
        textAlign = TextAlign.Center
    )
}
