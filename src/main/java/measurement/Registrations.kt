package measurement

/** A request to delete attribution registrations. */
class RegistrationDeletion

/** A request to register web attribution sources. */
class WebSourceRegistration

/** A request to register web attribution triggers. */
class WebTriggerRegistration
