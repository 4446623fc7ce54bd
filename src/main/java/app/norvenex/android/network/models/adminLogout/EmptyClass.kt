package app.norvenex.android.network.models.adminLogout

/** The console's answer to a logout: no fields are read. */
class EmptyClass
