/*
 * Gson fills modelData from the JSON, and the field stays null when the key is absent.
 */
package com.ixvario.dst.android.core.entity;

import java.util.Map;

/**
 * 服务器及本地数据的JSON外层: {"modelData":{...}}
 */
public class ResponseEntity {
	private Map<String, Object> modelData;

	public Map<String, Object> getModelData() {
		return modelData;
	}
}
