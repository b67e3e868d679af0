package com.sydevia.app.rest.dto;

import com.renrenex.core.base.BaseDataTransferObject;

/**
 * Unread state of one message box in DTOUnReadWrapper. Nothing reads a member of it.
 */
public class DTOUnReader extends BaseDataTransferObject {
}
