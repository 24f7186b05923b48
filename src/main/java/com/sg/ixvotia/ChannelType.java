/*
 * Distribution channels; their declaration order defines the numeric channelID values that
 * ChannelConfig reads.
 */
package com.sg.ixvotia;

enum ChannelType{
	
	waifang,
	tencent,
	wandoujia,
	onlyMM

}
