// Stand-in for mcxtzhang CommonAdapter: an item of a multi-type binding list names its layout.
package com.mcxtzhang.commonadapter.databinding.rv.mul;

public interface IBaseMulInterface {
    int getItemLayoutId();
}
