// Stand-in for the Tencent Cloud LiteAV player SDK (com.tencent.rtmp, com.tencent.live2, com.tencent.liteav),
// which no reachable registry serves. Nothing is played: no stream is opened and no frame is drawn.
package com.tencent.live2;

/**
 * Definitions shared by the V2 live classes.
 */
public class V2TXLiveDef {

    public enum V2TXLiveFillMode {
        V2TXLiveFillModeFill,
        V2TXLiveFillModeFit
    }
}
