atlas anim/anim.pack
play 0.2 loop ui_quan0 ui_quan1
