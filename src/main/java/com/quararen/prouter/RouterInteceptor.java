package com.quararen.prouter;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * 路由器拦截器
 */
public interface RouterInteceptor {

    /**
     * 切面处理
     * @param postcard 打开路由表
     * @return 处理后的路由表
     */
    Postcard accept(Postcard postcard);


}
