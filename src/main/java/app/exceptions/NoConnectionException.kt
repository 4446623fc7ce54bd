package app.exceptions

import java.io.IOException

/** A list page could not be loaded because the device is offline. */
class NoConnectionException : IOException("No internet connection")
