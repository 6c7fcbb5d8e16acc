// Stand-in for the Baidu location SDK (not served by any registry): the request options; the stand-in
// reports a fixed position, so they change nothing.
package com.baidu.location;

public class LocationClientOption {

	public void setAddrType(String addrType) {
	}

	public void setCoorType(String coorType) {
	}
}
