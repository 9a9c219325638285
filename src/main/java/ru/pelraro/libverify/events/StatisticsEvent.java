package ru.pelraro.libverify.events;

/**
 * Each constant's name() is its exact spelling, so renaming one changes that text and breaks
 * valueOf() for the old spelling. Adding a constant anywhere but the end shifts ordinal() for
 * every later one.
 */
public enum StatisticsEvent {
    //Verification statistics
    Verification_Started,
    Verification_Completed,
    Verification_Phone_Validated,
    Verification_Ivr_Requested,
    Verification_Cancelled,
    Verification_Completed_Background,
    Verification_Switched_Background,
    Verification_NewSmsCode_Requested,
    /**
     * New push notification statistics
     */
    PushNotification_Received,

    /**
     * Received push's code was used
     */
    PushNotification_Completed,

    /**
     * Code from received push was sent to server
     */
    PushNotification_StatusSubmitted,

    /**
     * Received push's code was used for the whole account
     */
    PushNotification_ServerCompleted,

    /**
     * Push message was received directly using direct push service
     */
    PushNotification_DirectPush_Delivered,
    /**
     * Push message was received directly from more than one channel
     */
    PushNotification_Duplication,


    /**
     * Confirmation popup statistics
     */
    NotificationPopup_ConfirmClicked,
    /**
     * History events sit inside the NotificationPopup group, so their position affects ordinal()
     * but marks no separate group.
     */
    NotificationHistory_ShortcutCreated,
    NotificationHistory_Erased,
    NotificationHistory_Opened,
    NotificationHistory_Requested,
    NotificationHistory_Added,

    NotificationPopup_SettingsOpened,
    NotificationPopup_Dismissed,
    NotificationPopup_FullScreenOpened,

    //sms equal to push
    //this sms is used as code from push
    NotificationPopup_EqualSmsReceived,

    Settings_ReportReuseClicked,
    Settings_TemporaryBlockClicked,

    /**
     * Push token statistics
     */
    PushToken_Received_First,
    PushToken_Refresh,
    PushToken_FailedToObtain,
    PushToken_ServiceError,

    /**
     * Initial verification statistics
     */
    InitialVerification_Received,

    //SDK statistics
    Server_Failure,
    Server_Switched_To_Next_Api_Host,
    Server_Client_Failure,
    Server_Api_Host_Overridden,
    API_Request_Failure,
    Instance_Reset,
    PhoneChecker_New_Check_Started,
    Instance_Soft_SignOut,
    Check_Account_Started,
    Check_Account_Completed,
    Check_Application_Completed,
    Session_Call_Info_Received,
    Session_Call_Rejected,
    Instance_Fetcher_Started,
    Instance_Fetcher_Stopped,

    Instance_Alien_Sms_Intercepted,

    /**
     * These constants come last, so new ones can follow them without shifting any earlier ordinal.
     */
    Sms_Retriever_Initialized,
    Sms_Retriever_Failure,
    Sms_Retriever_Timeout,
}
