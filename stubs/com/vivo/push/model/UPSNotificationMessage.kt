// Stand-in for the Vivo push SDK's message (the SDK can't be had here): the fields the receiver
// reads, tragetContent spelled as the receiver reads it.
package com.vivo.push.model

class UPSNotificationMessage {
    var adClickCheckUrl: String? = null
    var compatibleType = 0
    var content: String? = null
    var coverUrl: String? = null
    var iconUrl: String? = null
    var isMacroReplace = false
    var isShowTime = false
    var msgId = 0L
    var notifyType = 0
    var params: Map<String, String>? = null
    var purePicUrl: String? = null
    var skipContent: String? = null
    var skipType = 0
    var targetType = 0
    var title: String? = null
    var tragetContent: String? = null
}
