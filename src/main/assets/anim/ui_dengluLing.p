atlas anim/anim.pack
play 0.25 loop ui_dengluLing0 ui_dengluLing1
