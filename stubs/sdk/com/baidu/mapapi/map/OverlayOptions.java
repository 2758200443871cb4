// Stand-in for the map SDK, which no registry serves: what can be laid over the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
