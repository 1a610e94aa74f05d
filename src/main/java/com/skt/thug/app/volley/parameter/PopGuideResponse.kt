/*
 * Response wrapping a non-null list of guide entries for display.
 */
package com.skt.thug.app.volley.parameter

import com.skt.thug.app.volley.parameter.model.Guide

data class PopGuideResponse (
    val response : List<Guide>
)
