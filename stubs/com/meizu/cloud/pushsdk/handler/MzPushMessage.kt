// Stand-in for the Meizu push SDK's message (the SDK can't be had here): the fields the receiver reads.
package com.meizu.cloud.pushsdk.handler

class MzPushMessage {
    var content: String? = null
    var notifyId = 0
    var pushType = 0
    var selfDefineContentString: String? = null
    var taskId: String? = null
    var title: String? = null
}
