package com.weldero.hightail.android.spaces.model.preview;

import java.util.HashMap;

/**
 * A DTO object mapping file extensions to their supported file type information
 */
public class SupportedFileTypeMapDTO extends HashMap<String, SupportedFileTypeDTO> {
}
