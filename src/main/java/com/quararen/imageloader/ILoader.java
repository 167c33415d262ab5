package com.quararen.imageloader;

import android.content.Context;
import android.view.View;

import com.quararen.imageloader.config.GlobalConfig;
import com.quararen.imageloader.config.SimpleConfig;

/**
 * 功能：基模块加载器接口
 */
public interface ILoader {

    /**
     * 初始化
     *
     * @param context
     * @param builder
     */
    void init(Context context, GlobalConfig.Builder builder);

    /**
     * 请求
     *
     * @param request
     */
    void request(SimpleConfig request);

    /**
     * 停止加载所有图片
     */
    void pause();

    /**
     * 恢复加载所有图片
     */
    void resume();

    /**
     * 停止加载指定图片
     */
    <T> void pause(T tag);

    /**
     * 恢复加载指定图片
     */
    <T> void resume(T tag);

    /**
     * 判断是否有缓存
     *
     * @param url
     * @return
     */
    boolean isCached(String url);

    /**
     * 清除指定tag缓存
     */
    void clearMemoryCache(View view);

    /**
     * 删除硬盘垃圾 模块自动优化过程中删除超出的缓存
     */
    void clearDiskCache();

    /**
     * 清理所有缓存
     */
    void clearMemory();

    /**
     * 清除空闲缓存当系统内存不足时进行内存清除整个模块关键函数系统可根据状态处理事件做相应优化无法处理时释放该函数
     */
    void trimMemory(int level);

    /**
     * 保存图片至相册
     *
     * @param downloadImageServiceImpl saveImg接口实现
     */
    void saveImageIntoGallery(DownloadImageService downloadImageServiceImpl);

}
