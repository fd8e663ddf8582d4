package com.galmeto.base

/**
 * The data of GuildService.editOrganizeDatum; no field of it is read.
 */
class CreateGuildModel
