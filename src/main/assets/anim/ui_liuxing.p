atlas anim/anim.pack
play 0.2 loop ui_liuxing0 ui_liuxing1
