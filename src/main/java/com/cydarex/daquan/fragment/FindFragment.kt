/*
 * Builds the discovery screen from FindDao.findAll(): up to three leading entries fill an
 * auto-playing image banner, and the remaining entries fill a two-column grid. Tapping a grid cell
 * opens FindDetailActivity straight away with the entry's sysId and title. Tapping a banner slide
 * first requests the storage permission group through XXPermissions, and opens the detail screen
 * only after the callback reports that every permission was granted. Both paths store the tapped
 * entry in the shared selectedEntity field before starting the activity. The adapter field is
 * assigned in initView, so nothing may use it before that runs.
 */
package com.cydarex.daquan.fragment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.cydarex.daquan.App
import com.cydarex.daquan.R
import com.cydarex.daquan.activty.FindDetailActivity
import com.cydarex.daquan.adapter.FindAdapter
import com.cydarex.daquan.base.BaseFragment
import com.cydarex.daquan.decoration.GridSpacingDecoration
import com.cydarex.daquan.e.FindDao
import com.cydarex.daquan.entity.FindEntity
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.bumptech.glide.Glide

class FindFragment : BaseFragment(){
    private lateinit var adapter: FindAdapter
    /**
     * Last entry tapped in either the grid or the banner; it stays null until the first tap, and
     * each handler sets it just before reading it.
     */
    private var selectedEntity: FindEntity? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_find
    }
    /**
     * Copies each entry's img and title into parallel lists, so slide i shows the image and
     * caption of list[i].
     */
    private fun setupBanner(list: List<FindEntity>){
        val images = ArrayList<String>()
        val titles = ArrayList<String>()
        for(entity in list){
            images.add(entity.img)
            titles.add(entity.title)
        }
        requireView().findViewById<Banner>(R.id.banner).setBannerStyle(5)
        requireView().findViewById<Banner>(R.id.banner).setImageLoader(BannerImageLoader())
        requireView().findViewById<Banner>(R.id.banner).setImages(images)
        requireView().findViewById<Banner>(R.id.banner).setBannerTitles(titles)
        requireView().findViewById<Banner>(R.id.banner).setBannerAnimation(Transformer.Default)
        requireView().findViewById<Banner>(R.id.banner).setDelayTime(1500)
        requireView().findViewById<Banner>(R.id.banner).isAutoPlay(true)
        requireView().findViewById<Banner>(R.id.banner).setIndicatorGravity(6)
        requireView().findViewById<Banner>(R.id.banner).start()
        // The listener receives the same list that was used for the images, so a click at banner
        // position p maps directly to list[p].
        requireView().findViewById<Banner>(R.id.banner).setOnBannerListener(BannerClickListener(list))

    }
    override fun initView(){
        super.initView()
        requireView().findViewById<QMUITopBarLayout>(R.id.findTopBar).setTitle("日剧热播")
        adapter = FindAdapter()
        // Sets a two-column grid and passes two 14dp values, converted to pixels for the current
        // display, to the spacing decoration.
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = GridLayoutManager(requireActivity(),2)
        requireView().findViewById<RecyclerView>(R.id.list).addItemDecoration(GridSpacingDecoration(2,QMUIDisplayHelper.dp2px(activity,14)
            ,QMUIDisplayHelper.dp2px(activity,14)))
        adapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, itemView: View, position: Int) {
                // Position is relative to the adapter's own list, which excludes the banner
                // entries, so getItem(position) is data[position + split].
                selectedEntity = adapter.getItem(position)
                FindDetailActivity.start(requireActivity(),selectedEntity!!.sysId,selectedEntity!!.title)
            }

            })
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter
        val data = FindDao.findAll()
        // An empty result leaves both the banner and the grid unconfigured.
        if(data.size>0){
            // The first three entries go to the banner, the rest to the grid
            val split = minOf(3,data.size)
            setupBanner(data.subList(0,split))
            adapter.setList(data.subList(split,data.size))
        }
    }
    private class BannerImageLoader: com.youth.banner.loader.ImageLoader(){
        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            // Loads through the application context rather than the context passed in; path is one
            // of the img strings collected in setupBanner.
            Glide.with(App.getContext()).load(path).into(imageView)
        }
    }
    private inner class BannerClickListener(private val entities:List<FindEntity>) : com.youth.banner.listener.OnBannerListener{
        override fun OnBannerClick(position: Int) {
            // Each slide tap builds a new storage-permission request, and navigation waits for the
            // asynchronous callback.
            val request = XXPermissions.with(activity)
            request.permission(*Permission.Group.STORAGE)
            request.request(PermissionCallback(position))
        }
            private inner class PermissionCallback : OnPermissionCallback {
                private val position:Int
                constructor(position: Int) {
                    this.position = position
                }
            override fun onGranted(granted: MutableList<String>, allGranted: Boolean) {
                // A false allGranted means only part of the group was granted, and the code shows
                // the same failure toast as a denial.
                if(allGranted){
                    selectedEntity = entities[position]
                    FindDetailActivity.start(requireActivity(), selectedEntity!!.sysId, selectedEntity!!.title)
                }else{
                    Toast.makeText(activity, "获取权限失败", Toast.LENGTH_SHORT).show()
                }
            }
                override fun onDenied(denied: MutableList<String>, neverAskAgain: Boolean) {
                    Toast.makeText(activity, "获取权限失败", Toast.LENGTH_SHORT).show()
            }
            }

    }
}
