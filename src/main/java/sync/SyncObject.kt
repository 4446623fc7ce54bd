package sync

/** A lock object for synchronized blocks. */
class SyncObject
