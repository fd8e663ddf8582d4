package com.galmeto.base.bean

/**
 * The data of one entry of UserService.topicList. The app reads none of its fields.
 */
class TopicBean
