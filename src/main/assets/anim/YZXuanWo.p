atlas anim/anim.pack
play 0.2 loop YZXuanWo0 YZXuanWo1
