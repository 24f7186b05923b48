atlas anim/anim.pack
play 0.3 loop ui_maphalo0 ui_maphalo1
