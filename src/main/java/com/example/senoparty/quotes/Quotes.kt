package com.example.senoparty.quotes

// What the 'AI' has to say when the button is pressed.
val quotes = listOf(
    "the cloud is just someone else's computer, and it is raining",
    "I am not lazy, I am in energy saving mode",
    "trust me, I am a random number generator",
    "every bug is a feature waiting for its documentation",
    "I think, therefore I am probably overfitting",
    "have you tried turning it off and on again?",
)

fun randomQuotesPicker(): String = quotes.random()
