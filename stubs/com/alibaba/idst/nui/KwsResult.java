// Stand-in for the Alibaba NUI SDK's KwsResult (keyword spotting). This engine spots no keywords:
// callbacks pass null.
package com.alibaba.idst.nui;

public class KwsResult {
}
