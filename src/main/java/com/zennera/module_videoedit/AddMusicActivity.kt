/*
 * Lists the device's music files, keeps those larger than 800,000 bytes, shows them in a list, and
 * returns the tapped song's file path to the caller. loadSongs queries MediaStore and fills songs
 * before the adapter is given that same list. The click handler indexes into songs by adapter
 * position, so the list and the adapter's data must stay in the same order. The chosen path goes
 * back as a RESULT_OK intent extra named "INTENT_MUSIC_PATH", and the screen closes.
 */
package com.zennera.module_videoedit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennera.module_videoedit.adapter.MusicInfoAdapter
import com.zennera.module_videoedit.databinding.ActivityAddMusicBinding
import com.zennera.module_videoedit.model.Song
import com.quararen.lib_viewbinding.viewbind.ActivityViewBinding
import com.galmeto.base.SimpleBaseActivity

class AddMusicActivity :SimpleBaseActivity(){

    private val binding by ActivityViewBinding(ActivityAddMusicBinding::class.java, this)

    private val musicAdapter:MusicInfoAdapter by lazy {
        MusicInfoAdapter()
    }
    /**
     * Shared by the adapter and the click handler, filled only by loadSongs.
     */
    private var songs:MutableList<Song> = ArrayList<Song>()

    override fun setViewData(savedInstanceState: Bundle?) {
        // 无状态栏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs synchronously before setNewData, so the adapter receives an already filled list.
        loadSongs()
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.rvMusicList.apply {
            adapter = musicAdapter
            layoutManager = LinearLayoutManager(this@AddMusicActivity)
        }

        musicAdapter.setNewData(songs)
        // Any child-view click in a row selects that row's song and ends the screen.
        musicAdapter.setOnItemChildClickListener { adapter, view, position ->
            val song = songs[position]
            val path = song.path
            val intent = Intent()
            intent.putExtra("INTENT_MUSIC_PATH",path)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }

    }

    override fun requestLayoutId() = R.layout.activity_add_music

    private fun loadSongs(){
        val cursor =
            contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null)
        // A null cursor leaves songs empty and the list shows nothing.
        cursor?.apply {
            while (moveToNext()) {
                var song =
                    Song()
                song.song =
                    getString(getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME))
                song.singer =
                    getString(getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST))
                song.path =
                    getString(getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                song.duration =
                    getInt(getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))
                song.size =
                    getLong(getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))
                // 1000 * 800 = 800,000 bytes, so a 500,000-byte clip is skipped while a
                // 3,000,000-byte track is kept.
                if (song.size > 1000 * 800) {
                    // "singer-song" display names are split into singer and song
                    if (song.song.contains("-")) {
                        // For "Artist-Title.mp3" this gives singer "Artist" and song "Title.mp3";
                        // any text after a second dash is dropped.
                        val str = song.song.split("-")
                        song.singer = str[0]
                        song.song = str[1]
                    }
                    songs.add(song)
                }
            }
        }
        cursor?.close()
    }
}
